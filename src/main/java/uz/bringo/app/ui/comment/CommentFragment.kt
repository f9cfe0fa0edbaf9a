/*
 * Shows a comment screen in three steps: inflate the layout, play a shimmer while rv stays hidden,
 * and reveal rv after a fixed delay. The list is filled at once with seventeen identical
 * hard-coded Comment entries through CommentAdapter. CommentAdapter builds its rows in code, and
 * its holder finds their three text views by id on each bind. The back button pops the fragment
 * manager's back stack. newInstance creates the fragment with its id argument.
 */
package uz.bringo.app.ui.comment

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.fragment_commnet.*

import java.text.SimpleDateFormat
import java.util.Locale

import uz.bringo.app.R
import uz.bringo.app.base.BaseFragment
import uz.bringo.app.base.BaseItemDivider
import uz.bringo.app.base.BaseTextView
import uz.bringo.app.data.model.Comment
import uz.bringo.app.utils.colour
import uz.bringo.app.utils.dp
import uz.bringo.app.utils.string

class CommentFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_commnet, container, false)
    }

    /**
     * Runs after the view exists, so the synthetic view references below resolve against this
     * fragment's inflated layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in the loading state, with rv hidden and the shimmer visible and animating; the
        // delayed block below reverses all three steps.
        rv?.visibility = View.GONE
        shimmer_view?.visibility = View.VISIBLE
        shimmer_view?.startShimmerAnimation()

        toolbarTitle?.text = string(R.string.restaurant_name)
        // Handler() uses the looper of the calling thread, which here is the main thread, so the
        // block runs on the UI thread after 5000 ms. The safe calls matter because the synthetic
        // references return null once the fragment's view is gone, and the block then does
        // nothing.
        Handler().postDelayed({
            rv?.visibility = View.VISIBLE
            shimmer_view?.visibility = View.GONE
            shimmer_view?.stopShimmerAnimation()
        }, 5000)
        // Every entry takes System.currentTimeMillis() at creation, so all rows show the same
        // minute, or two neighbouring minutes if creation crosses a minute boundary.
        rv.adapter = CommentAdapter().apply {
            // Built as an ArrayList because CommentAdapter.setData takes that type; the adapter
            // keeps this very list instead of a copy.
            val temp = arrayListOf<Comment>()
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            temp.add(
                Comment(
                    1,
                    "+998 00 000-00-00",
                    System.currentTimeMillis(),
                    "Bu ovqat juda juda mazali ekan. Oshpazlarga rahmat. Bringoo dasturchilariga esa alohida katta rahmat. tan jonlari sog' bo'lsin ;-)"
                )
            )
            // Called inside apply, so the data is already in the new adapter when that adapter is
            // assigned to rv.
            setData(temp)
        }
        // A vertical LinearLayoutManager gives one comment per row, top to bottom, and
        // BaseItemDivider is built with rv's own context.
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.addItemDecoration(BaseItemDivider(rv.context))

        // Pops the top back-stack entry of the manager this fragment belongs to; if
        // fragmentManager is null because the fragment is detached, nothing happens.
        ivBack.setOnClickListener {
            fragmentManager?.popBackStack()
        }

    }

    override fun showLoading() {

    }

    override fun showBody() {

    }

    override fun showError() {

    }


    companion object {

        /**
         * Stores id in the arguments Bundle under the key "id". The system keeps fragment
         * arguments when it recreates a fragment, which it does not do for constructor parameters.
         */
        fun newInstance(id: Long): CommentFragment {
            val f = CommentFragment()
            f.arguments = Bundle().apply {
                putLong("id", id)
            }
            return f
        }

    }

    /**
     * Adapter for Comment rows whose row view is built in code instead of inflated from XML.
     */
    class CommentAdapter : RecyclerView.Adapter<CommentAdapter.CommentHolder>() {

        private var data = arrayListOf<Comment>()

        /**
         * Keeps the passed list itself, not a copy, so addData appends into the caller's list, and
         * the caller's own later changes appear after the next notify.
         */
        fun setData(data: ArrayList<Comment>) {
            this.data = data
            notifyDataSetChanged()
        }

        /**
         * Appends to the current list and redraws every row; an empty list still triggers a full
         * redraw.
         */
        fun addData(data: ArrayList<Comment>) {
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * Builds a vertical LinearLayoutCompat with a white background and dp(8) padding. It holds
         * three BaseTextView children in this order: a bold phone line, the date line and the
         * comment text, each with a dp(4) top margin. The ids R.id.textView, textView2 and
         * textView3 are the only link to CommentHolder.onBind, so renaming or reordering them must
         * be matched there.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentHolder {
            return CommentHolder(LinearLayoutCompat(parent.context).apply {
                setBackgroundColor(colour(android.R.color.white))
                orientation = LinearLayoutCompat.VERTICAL
                setPadding(
                    dp(8),
                    dp(8),
                    dp(8),
                    dp(8)
                )
                addView(BaseTextView(context).apply {
                    id = R.id.textView
                    typeface = Typeface.DEFAULT_BOLD
                }, LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        dp(0),
                        dp(4),
                        dp(0),
                        dp(0)
                    )
                })
                addView(BaseTextView(context).apply {
                    id = R.id.textView2
                    // The size is given in SP, so the date line follows the user's font size
                    // setting.
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                }, LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        dp(0),
                        dp(4),
                        dp(0),
                        dp(0)
                    )
                })
                addView(BaseTextView(context).apply {
                    id = R.id.textView3
                }, LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        dp(0),
                        dp(4),
                        dp(0),
                        dp(0)
                    )
                })
            })
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: CommentHolder, position: Int) {
            holder.onBind(data[position])
        }

        /**
         * Holds no view references; onBind looks up each text view by id on every bind.
         */
        inner class CommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun onBind(comment: Comment) {
                itemView.findViewById<BaseTextView>(R.id.textView).text = comment.phone
                // comment.date goes to SimpleDateFormat.format, which accepts a millisecond count
                // such as System.currentTimeMillis() as well as a Date. The pattern gives
                // year-month-day and a 24-hour time in the device's default time zone, and
                // Locale.ENGLISH keeps Latin digits whatever the device language.
                itemView.findViewById<BaseTextView>(R.id.textView2).text =
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(comment.date)
                itemView.findViewById<BaseTextView>(R.id.textView3).text = comment.text
            }

        }

    }

}
