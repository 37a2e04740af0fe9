/*
 * Binds each SensorReading to the platform two-line item layout and makes the row start
 * DetailsActivity. The index extra is an Int and fromsensor is the String true, so the receiver
 * has to read each extra with the matching type.
 */
package adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.devices.SensorReading
import com.jalririo.knowyourdevices.module.details.DetailsActivity

/**
 * One cell per sensor with its name and type. A tap opens DetailsActivity in sensor mode at the
 * tapped position, which matches the order of SensorManager.getSensorList(TYPE_ALL) there.
 */
class SensorListAdapter(private val context: Context, private val sensors: MutableList<SensorReading>) :
    RecyclerView.Adapter<SensorListAdapter.SensorViewHolder>() {

    class SensorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! fails at holder creation if the inflated layout lacks text1 or text2;
         * simple_list_item_2 has both.
         */
        val name: TextView = itemView.findViewById<TextView>(android.R.id.text1)!!
        val type: TextView = itemView.findViewById<TextView>(android.R.id.text2)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorViewHolder =
        SensorViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: SensorViewHolder, position: Int) {
        val sensor = sensors[position]
        holder.name.text = sensor.sensorName
        holder.type.text = "Type ${sensor.reading}"
        holder.itemView.setOnClickListener {
            // adapterPosition is read when the tap happens, not at binding time, so a row that
            // moved since its last bind still sends its present index.
            context.startActivity(
                Intent(context, DetailsActivity::class.java)
                    .putExtra("fromsensor", "true")
                    .putExtra("index", holder.adapterPosition)
            )
        }
    }

    override fun getItemCount(): Int = sensors.size
}
