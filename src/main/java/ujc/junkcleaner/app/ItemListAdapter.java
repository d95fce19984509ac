/*
 * Turns a list of thermal zones into rows for an adapter view. ArrayAdapter holds the list it is
 * given, and getView fills one item_thermal_zone layout per position with the zone's name and
 * temperature.
 */
package ujc.junkcleaner.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ujc.junkcleaner.app.monitor.ProgressTracker.ThermalZone;

/**
 * One row per thermal zone: its name and its temperature in °C.
 */
public class ItemListAdapter extends ArrayAdapter<ThermalZone> {

    public ItemListAdapter(Context context, ArrayList<ThermalZone> zones) {
        // The layout id given to the superclass is the one getView inflates. The list passed in is
        // the adapter's data, so changes to it show after notifyDataSetChanged.
        super(context, R.layout.item_thermal_zone, zones);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row already has the layout, so only new rows are inflated. Passing false
        // leaves attaching the row to the parent to the adapter view.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.item_thermal_zone, parent, false);
        }
        ThermalZone zone = getItem(position);
        ((TextView) row.findViewById(R.id.zone_name)).setText(zone.getName());
        // Printed as-is, like the page's own temperature: 42.5 shows as "42.5°".
        ((TextView) row.findViewById(R.id.zone_temperature)).setText(zone.getTemperature() + "°");
        return row;
    }
}
