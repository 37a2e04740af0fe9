/*
 * Supplies the two views per report that CreativeContentProvider asks for, both indexed by the
 * same position into reports: an ImageView for the header strip and a scrollable column of
 * TextViews for the page. Views are built in code with the activity as context, and each call
 * builds new ones.
 */
package adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.creative.CreativeContentProvider
import app.devices.ReportHolder
import com.jalririo.knowyourdevices.module.details.DetailsActivity

/**
 * Feeds the details pager: the header strip shows each report's icon (its iconRes holds a drawable
 * id) and each page lists the report's label and then its rows as "key: value", in map order.
 */
class DetailsPagerAdapter(private val activity: DetailsActivity, private val reports: ArrayList<ReportHolder>) :
    CreativeContentProvider {

    override fun getCount(): Int = reports.size

    override fun createImageView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View? =
        ImageView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(reports[position].iconRes)
        }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View {
        val report = reports[position]
        // This is 16 dp in pixels. At density 2.0 it is 32, which gives a 16 px gap under the
        // title and 8 px above and below each row.
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val rows = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        rows.addView(TextView(activity).apply {
            text = report.label
            textSize = 20f
            // Passing the view's current typeface keeps its font family and only adds bold.
            setTypeface(typeface, Typeface.BOLD)
            setPadding(0, 0, 0, padding / 2)
        })
        for ((key, value) in report.extras) {
            rows.addView(TextView(activity).apply {
                text = "$key: $value"
                textSize = 16f
                setPadding(0, padding / 4, 0, padding / 4)
            })
        }
        // A ScrollView holds a single child, so the rows go into one LinearLayout, and a long
        // extras map can scroll.
        return ScrollView(activity).apply { addView(rows) }
    }
}
