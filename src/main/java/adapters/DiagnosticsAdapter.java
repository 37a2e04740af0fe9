/*
 * ListView adapter whose count and items are read straight from the checks list, with no copy.
 * getView either inflates a new card or takes the binding stored on a recycled row. It then points
 * that binding at the check now at this position, so a row always shows its current item.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;

import app.binding.CardBinding;

import com.jalririo.knowyourdevices.R;

import devicestatus.StatusCheck;

/**
 * Shows each check of the list as a `check` card bound through CardBinding. The list is the
 * activity's own instance, so a sort followed by notifyDataSetChanged shows the new order.
 */
public class DiagnosticsAdapter extends BaseAdapter {
    public final Context context;
    public final ObservableList<StatusCheck> checks;

    public DiagnosticsAdapter(Context context, ObservableList<StatusCheck> checks) {
        this.context = context;
        this.checks = checks;
    }

    @Override
    public int getCount() {
        return checks.size();
    }

    @Override
    public StatusCheck getItem(int position) {
        return checks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so after a sort the same check gets a new id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its binding in the root's tag, which the binding leaves empty.
        CardBinding binding = convertView == null
                ? (CardBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.check, parent, false)
                : (CardBinding) convertView.getTag();
        // This is set on every pass; for a recycled row it rewrites the same binding.
        binding.getRoot().setTag(binding);
        binding.setViewModel(getItem(position));
        return binding.getRoot();
    }
}
