/*
 * Shows the delivery step of placing an order: three address forms (flat, house, office) switched
 * by tabs, a comment field and a list of payment methods. When the view is created, the forms are
 * filled from IPreference, and saveAddress writes the entered address back to it. pageSelected
 * records the active form in type and shows only that form, validation checks the required fields
 * of the form it is given, and the getters read what was entered. The payment choice lives in
 * paymentPosition and paymentId, which setData and the adapter's click callback update. Every view
 * access goes through requireView, so the getters, validation and saveAddress work only while the
 * fragment's view exists.
 */
package uz.bringo.app.ui.make_order

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import uz.bringo.app.R
import uz.bringo.app.data.model.Payment
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.extensions.hideKeyboard
import uz.bringo.app.ui.global.base_fragment.DaggerFragment
import uz.bringo.app.utils.getApartment
import uz.bringo.app.utils.getLandMark
import uz.bringo.app.utils.getOffice
import uz.bringo.app.utils.string

/**
 * Keeps no saved instance state of its own. The selected tab and payment choice live only in plain
 * fields.
 */
class DeliveryFragment : DaggerFragment(R.layout.fragment_delivery) {

    /**
     * Created in onCreate, so calling setData before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PaymentAdapter
    /**
     * Index of the payment row currently marked selected. It starts at 0, so the first click
     * deselects row 0 before selecting the clicked row.
     */
    private var paymentPosition = 0

    /**
     * Holds the last value passed to pageSelected. It stays 0 until a tab is tapped.
     */
    var type: Int = 0
    /**
     * Starts at 18 and keeps that value until setData receives a non-empty list or a payment row
     * is clicked. A null id from either path becomes 0.
     */
    var paymentId: Int = 18

    /**
     * Must be injected before onViewCreated, because setInfoAddress reads it there.
     */
    @Inject
    lateinit var pref: IPreference

    companion object {
        /**
         * The arguments Bundle is empty, so the fragment takes no input through arguments. Data
         * arrives later through setData.
         */
        fun newInstance(): DeliveryFragment {
            val args = Bundle()
            val fragment = DeliveryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The adapter is built here, not in onViewCreated, so one instance lasts for the fragment's
     * lifetime. If the view is recreated, that same adapter, with its data and selection flags, is
     * attached again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = PaymentAdapter(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must be attached and the tab listeners wired before any tab or payment row
        // can react.
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<RecyclerView>(R.id.rvPayment)).adapter = adapter
        (requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).setOnClickListener {
            // Each tab passes its index to pageSelected: 0 for flat, 1 for house and 2 for office.
            pageSelected(0)
        }
        (requireView().findViewById<AppCompatTextView>(R.id.tvHouse)).setOnClickListener {
            pageSelected(1)
        }
        (requireView().findViewById<AppCompatTextView>(R.id.tvOffice)).setOnClickListener {
            pageSelected(2)
        }
        // Runs only here, after the view exists. The stored landmark is copied into all three
        // landmark fields, house, flat, floor and porch go only into the flat form, and office
        // goes only into the office form.
        setInfoAddress()
        // The callback is set after the adapter is attached. Clicks only arrive from rows that
        // exist, so data is never empty here.
        adapter.callBack = object : PaymentAdapter.PaymentClickListener {
            override fun itemClick(payment: Payment, position: Int) {
                // A payment with a null id is recorded as 0, not skipped.
                paymentId = payment.paymentId ?: 0
                // The old row is cleared before the new one is set, so re-clicking the current row
                // ends up selected. Example: paymentPosition 0, click row 2: row 0 becomes false,
                // paymentPosition becomes 2, row 2 becomes true.
                adapter.data[paymentPosition].selected = false
                // Only the two changed rows are rebound, not the whole list.
                adapter.notifyItemChanged(paymentPosition)
                paymentPosition = position
                adapter.data[position].selected = true
                adapter.notifyItemChanged(position)
            }

        }
    }

    /**
     * Floor, porch and house come from this fragment's flat-form getters. apartment, landMark and
     * office come from the functions imported from uz.bringo.app.utils, because the class has no
     * members with those names.
     */
    fun saveAddress(){
        pref.floar = getFloor()
        pref.porch = getPorch()
        pref.apartment = getApartment()
        pref.house = getHome()
        pref.landMark = getLandMark()
        pref.office = getOffice()
    }

    /**
     * The same stored address goes to all three forms, so switching tabs shows the same address.
     */
    private fun setInfoAddress() {
        (requireView().findViewById<AppCompatTextView>(R.id.fAddress)).text=
            pref.adress
        (requireView().findViewById<AppCompatTextView>(R.id.oAddress)).text =
            pref.adress
        (requireView().findViewById<AppCompatTextView>(R.id.hAddress)).text =
            pref.adress

        (requireView().findViewById<AppCompatEditText>(R.id.fHouse)).setText(
            pref.house,
            TextView.BufferType.EDITABLE
        )
        (requireView().findViewById<AppCompatEditText>(R.id.fFlat)).setText(
            pref.apartment,
            TextView.BufferType.EDITABLE
        )
        (requireView().findViewById<AppCompatEditText>(R.id.fFloor)).setText(
            pref.floar,
            TextView.BufferType.EDITABLE
        )
        (requireView().findViewById<AppCompatEditText>(R.id.fPorch)).setText(
            pref.porch,
            TextView.BufferType.EDITABLE
        )

        (requireView().findViewById<AppCompatEditText>(R.id.fLandMark)).setText(
            pref.landMark,
            TextView.BufferType.EDITABLE
        )
        (requireView().findViewById<AppCompatEditText>(R.id.oLandMark)).setText(
            pref.landMark,
            TextView.BufferType.EDITABLE
        )
        (requireView().findViewById<AppCompatEditText>(R.id.hLandMark)).setText(
            pref.landMark,
            TextView.BufferType.EDITABLE
        )
        (requireView().findViewById<AppCompatEditText>(R.id.oOffice)).setText(
            pref.office,
            TextView.BufferType.EDITABLE
        )
    }

    /**
     * Reads the address label, which setInfoAddress fills with the same pref.adress as hAddress
     * and oAddress.
     */
    fun getAddress(): String = (requireView().findViewById<AppCompatTextView>(R.id.fAddress)).text.toString()
    /**
     * Each getter returns the field's current text and returns an empty string, not null, when the
     * field is blank.
     */
    fun getHome(): String = (requireView().findViewById<AppCompatEditText>(R.id.fHouse)).text.toString()
    fun getFlat(): String = (requireView().findViewById<AppCompatEditText>(R.id.fFlat)).text.toString()
    fun getFloor(): String = (requireView().findViewById<AppCompatEditText>(R.id.fFloor)).text.toString()
    fun getPorch(): String = (requireView().findViewById<AppCompatEditText>(R.id.fPorch)).text.toString()
    /**
     * getUnit, getHUnit and getOUnit read the landmark field of the flat, house and office forms
     * respectively.
     */
    fun getUnit(): String = (requireView().findViewById<AppCompatEditText>(R.id.fLandMark)).text.toString()
    fun getHUnit(): String = (requireView().findViewById<AppCompatEditText>(R.id.hLandMark)).text.toString()
    fun getHAdress(): String = (requireView().findViewById<AppCompatTextView>(R.id.hAddress)).text.toString()
    fun getOAddress(): String = requireView().findViewById<AppCompatTextView>(R.id.oAddress).text.toString()
    fun getOOFice(): String = (requireView().findViewById<AppCompatEditText>(R.id.oOffice)).text.toString()
    fun getOUnit(): String  = (requireView().findViewById<AppCompatEditText>(R.id.oLandMark)).text.toString()
    fun getComment(): String = requireView().findViewById<AppCompatEditText>(R.id.etComment).text.toString()

    /**
     * A non-empty list sets paymentId to its first item's id, so a payment id exists even without
     * a click. An empty list leaves paymentId unchanged, at 18 if nothing set it earlier.
     */
    fun setData(data: List<Payment>) {
        if (data.isNotEmpty()) {
            paymentId = data[0].paymentId ?: 0
        }

        // paymentPosition is not changed here.
        adapter.setData(data)
    }

    // 0 = flat, 1 = house, anything else = office
    private fun pageSelected(position: Int) {
        // type is stored before any view work, so it is updated even for positions above 2, which
        // fall into the office branch.
        type = position
        // Each branch gives the chosen tab white text on colorPrimary, gives the other two tabs
        // colorPrimary text on white, and makes only the matching form visible. All colours are
        // resolved through tvFlat's context. After the branch, the comment field loses focus and
        // vType gets the bg_phone_number background.
        when (position) {
            0 -> {
                (requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).setTextColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, android.R.color.white))
                (requireView().findViewById<AppCompatTextView>(R.id.tvHouse)).setTextColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, R.color.colorPrimary))
                (requireView().findViewById<AppCompatTextView>(R.id.tvOffice)).setTextColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, R.color.colorPrimary))

                (requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).setBackgroundColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, R.color.colorPrimary))
                (requireView().findViewById<AppCompatTextView>(R.id.tvHouse)).setBackgroundColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, android.R.color.white))
                (requireView().findViewById<AppCompatTextView>(R.id.tvOffice)).setBackgroundColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, android.R.color.white))

                (requireView().findViewById<LinearLayoutCompat>(R.id.vFlat)).visibility = View.VISIBLE
                (requireView().findViewById<LinearLayoutCompat>(R.id.vHouse)).visibility = View.GONE
                (requireView().findViewById<LinearLayoutCompat>(R.id.vOffice)).visibility = View.GONE
            }
            1 -> {
                (requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).setTextColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, R.color.colorPrimary))
                (requireView().findViewById<AppCompatTextView>(R.id.tvHouse)).setTextColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, android.R.color.white))
                (requireView().findViewById<AppCompatTextView>(R.id.tvOffice)).setTextColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, R.color.colorPrimary))

                (requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).setBackgroundColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, android.R.color.white))
                (requireView().findViewById<AppCompatTextView>(R.id.tvHouse)).setBackgroundColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, R.color.colorPrimary))
                (requireView().findViewById<AppCompatTextView>(R.id.tvOffice)).setBackgroundColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, android.R.color.white))

                (requireView().findViewById<LinearLayoutCompat>(R.id.vFlat)).visibility = View.GONE
                (requireView().findViewById<LinearLayoutCompat>(R.id.vHouse)).visibility = View.VISIBLE
                (requireView().findViewById<LinearLayoutCompat>(R.id.vOffice)).visibility = View.GONE
            }
            else -> {
                (requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).setTextColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, R.color.colorPrimary))
                (requireView().findViewById<AppCompatTextView>(R.id.tvHouse)).setTextColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, R.color.colorPrimary))
                (requireView().findViewById<AppCompatTextView>(R.id.tvOffice)).setTextColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, android.R.color.white))

                (requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).setBackgroundColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, android.R.color.white))
                (requireView().findViewById<AppCompatTextView>(R.id.tvHouse)).setBackgroundColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, android.R.color.white))
                (requireView().findViewById<AppCompatTextView>(R.id.tvOffice)).setBackgroundColor(
                    ContextCompat.getColor((requireView().findViewById<AppCompatTextView>(R.id.tvFlat)).context, R.color.colorPrimary))

                (requireView().findViewById<LinearLayoutCompat>(R.id.vFlat)).visibility = View.GONE
                (requireView().findViewById<LinearLayoutCompat>(R.id.vHouse)).visibility = View.GONE
                (requireView().findViewById<LinearLayoutCompat>(R.id.vOffice)).visibility = View.VISIBLE
            }
        }
        (requireView().findViewById<AppCompatEditText>(R.id.etComment)).clearFocus()
        (requireView().findViewById<LinearLayoutCompat>(R.id.vType)).setBackgroundResource(
            R.drawable.bg_phone_number)
    }

    /**
     * Checks the fields of the form selected by mType in a fixed order. Only the first empty field
     * gets the fill_field error, and the method stops there. Example: flat form with house "12"
     * and both flat and floor empty marks only fFlat and returns false. isEmpty is used without
     * trimming, so a field of only spaces passes.
     */
    fun validation(mType: Int): Boolean {
        // Assigned exactly once in every branch, which Kotlin checks before the return.
        val result: Boolean
        when (mType) {
            // The flat form requires house, flat, floor, porch and landmark, in that order.
            0 -> {
                if ((requireView().findViewById<AppCompatEditText>(R.id.fHouse)).text.toString().isEmpty()) {
                    (requireView().findViewById<AppCompatEditText>(R.id.fHouse)).error = string(
                        R.string.fill_field)
                    result = false
                } else {
                    result = if ((requireView().findViewById<AppCompatEditText>(R.id.fFlat)).text.toString().isEmpty()) {
                        (requireView().findViewById<AppCompatEditText>(R.id.fFlat)).error = string(
                            R.string.fill_field)
                        false
                    } else {
                        if ((requireView().findViewById<AppCompatEditText>(R.id.fFloor)).text.toString().isEmpty()) {
                            (requireView().findViewById<AppCompatEditText>(R.id.fFloor)).error = string(
                                R.string.fill_field)
                            false
                        } else {
                            if ((requireView().findViewById<AppCompatEditText>(R.id.fPorch)).text.toString()
                                    .isEmpty()) {
                                (requireView().findViewById<AppCompatEditText>(R.id.fPorch)).error = string(
                                    R.string.fill_field
                                )
                                false
                            } else {
                                if ((requireView().findViewById<AppCompatEditText>(R.id.fLandMark)).text.toString()
                                        .isEmpty()) {
                                    (requireView().findViewById<AppCompatEditText>(R.id.fLandMark)).error = string(
                                        R.string.fill_field
                                    )
                                    false
                                } else {
                                    true
                                }
                            }
                        }
                    }
                }
            }
            // The house form requires only its landmark field.
            1 -> {
                result = if ((requireView().findViewById<AppCompatEditText>(R.id.hLandMark)).text.toString().isEmpty()) {
                    ((requireView().findViewById<AppCompatEditText>(R.id.hLandMark))).error = string(
                        R.string.fill_field)
                    false
                } else {
                    true
                }
            }
            else -> {
                result = if ((requireView().findViewById<AppCompatEditText>(R.id.oOffice)).text.toString().isEmpty()) {
                    ((requireView().findViewById<AppCompatEditText>(R.id.oOffice))).error = string(
                        R.string.fill_field)
                    false
                } else {
                    true
                }
            }
        }

        return result
    }

    /**
     * onPause runs while the view still exists, so requireView does not throw here.
     */
    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard for the root layout so it does not stay open after the fragment
        // leaves the foreground.
        hideKeyboard((requireView().findViewById<ConstraintLayout>(R.id.root_layout)))
    }

}
