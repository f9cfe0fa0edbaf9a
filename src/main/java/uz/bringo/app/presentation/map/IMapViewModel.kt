/*
 * Declares the contract for an address lookup: the caller passes key, geocode, optional language
 * and format, then observes a state and response pair.
 */
package uz.bringo.app.presentation.map

import androidx.lifecycle.LiveData
import uz.bringo.app.data.model.YandexApiResponse
import uz.bringo.app.presentation.global.IBasePresentation
import uz.bringo.app.presentation.global.State

interface IMapViewModel : IBasePresentation {
    fun addressTitle(
        apikey: String,
        geocode: String,
        lang: String?,
        format: String
    ): LiveData<Pair<State, YandexApiResponse?>>
}
