package uz.bringo.app.ui.cart.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_schedule.*
import uz.bringo.app.R
import uz.bringo.app.data.pref.Prefrence
import uz.bringo.app.utils.string

/**
 * Days offered, today included.
 */
private const val DAYS = 3

/**
 * Scheduled delivery page: the user picks a day and then an hour within the restaurant's working
 * hours (pref.start and pref.finish). The checkout sends them as "$day $time", e.g.
 * "2024-05-01 14:00".
 */
class ScheduleFragment : Fragment(R.layout.fragment_schedule) {

    /**
     * Both stay "" until picked, and picking another day clears the time. They live in the
     * fragment, not the view, so the cart reads them even when the page is off screen.
     */
    private var deliverDay = ""
    private var deliverTime = ""

    fun getDeliverDay() = deliverDay

    fun getDeliverTime() = deliverTime

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Locale.ENGLISH keeps ASCII digits in the value sent, whatever the device locale.
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        // Labels use Russian month names on every device.
        val labelFormat = SimpleDateFormat("d MMMM", Locale("ru", "RU"))
        for (i in 0 until DAYS) {
            // A fresh Calendar on each pass; add rolls over the month end, e.g. Jan 31 plus 1 is
            // Feb 1.
            val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, i) }
            val label = when (i) {
                0 -> string(R.string.schedule_today)
                1 -> string(R.string.schedule_tomorrow)
                else -> labelFormat.format(day.time)
            }
            // Passing deliverDay checks the day picked before this view was made.
            addChip(cg_days, label, dayFormat.format(day.time), deliverDay)
        }
        // A recreated view shows the day and time picked before it.
        showTimes()
        // The listener is set only after the day chips are added and checked, so restoring the
        // picked day does not clear deliverTime.
        cg_days.setOnCheckedChangeListener { group, checkedId ->
            deliverDay = group.findViewById<Chip>(checkedId)?.tag as? String ?: ""
            deliverTime = ""
            showTimes()
        }
    }

    /**
     * Fills the hours of the picked day; none are shown before a day is picked.
     */
    private fun showTimes() {
        // The listener is removed before clearing, so clearCheck and removeAllViews do not write
        // "" over deliverTime. addChip then checks the saved time again.
        cg_times.setOnCheckedChangeListener(null)
        cg_times.clearCheck()
        cg_times.removeAllViews()
        val times = if (deliverDay.isEmpty()) emptyList() else hoursOf(deliverDay)
        tv_time_title.visibility = if (deliverDay.isEmpty()) View.GONE else View.VISIBLE
        tv_no_time.visibility =
            if (deliverDay.isNotEmpty() && times.isEmpty()) View.VISIBLE else View.GONE
        times.forEach { addChip(cg_times, it, it, deliverTime) }
        cg_times.setOnCheckedChangeListener { group, checkedId ->
            deliverTime = group.findViewById<Chip>(checkedId)?.tag as? String ?: ""
        }
    }

    /**
     * Whole hours from opening up to the last one before closing; for today only hours still
     * ahead. A closing time not after the opening one (past midnight) ends the day at 24:00, and
     * hours that cannot be read leave the day open at that end.
     */
    private fun hoursOf(day: String): List<String> {
        val pref = Prefrence(PreferenceManager.getDefaultSharedPreferences(requireContext()))
        val start = minutesOf(pref.start) ?: 0
        var finish = minutesOf(pref.finish) ?: 24 * 60
        // E.g. opening 10:00 and closing 02:00 gives finish 1440, so the hours 10:00 to 23:00 are
        // offered.
        if (finish <= start) finish = 24 * 60
        val now = Calendar.getInstance()
        val isToday = day == SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now.time)
        val nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        // Only whole hours: opening 9:30 (570) gives 10:00 first. Today drops the current hour
        // too: at 14:20, and also at 14:00 exactly, the first hour is 15:00.
        return (0 until 24).map { it * 60 }
            .filter { it >= start && it < finish && (!isToday || it > nowMinutes) }
            .map { String.format(Locale.ENGLISH, "%02d:00", it / 60) }
    }

    /**
     * Reads "HH", "HH:mm" or "HH:mm:ss" as minutes of the day, or null when it is not a time.
     */
    private fun minutesOf(time: String): Int? {
        val parts = time.trim().split(":")
        // "9" gives 540 and "09:30:00" gives 570. Text whose hours are not a number gives null.
        val hours = parts[0].toIntOrNull() ?: return null
        val minutes = parts.getOrNull(1)?.toIntOrNull() ?: 0
        return hours * 60 + minutes
    }

    /**
     * The chip carries its value in the tag; it is checked when the value is the one picked.
     */
    private fun addChip(group: ChipGroup, label: String, value: String, picked: String) {
        val chip = LayoutInflater.from(group.context)
            .inflate(R.layout.item_schedule_chip, group, false) as Chip
        chip.id = View.generateViewId()
        chip.text = label
        chip.tag = value
        group.addView(chip)
        // check looks the id up among the group's children, so the chip must be added first.
        if (value == picked) group.check(chip.id)
    }
}
