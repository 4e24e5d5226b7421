/*
 * Binds a list of DeviceEntry records to card rows in a RecyclerView. Each bind fills the row's
 * text views, looks up the manufacturer image by drawable name and attaches a
 * DeviceItemClickListener for that row's device. The list is held by reference, so the owner must
 * call the adapter's notify methods after changing it.
 */
package wifiscanner.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lightingaleapps.wifiscanner.R;
import model.DeviceEntry;

import java.util.ArrayList;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<DeviceEntry> devices;
    public final Context context;
    /**
     * Overwritten on every bind; it holds the id looked up for the most recently bound row, or 0
     * if that row's name matched no drawable.
     */
    public int lastImageResId = 0;

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // A position past the list or a holder of another type throws, and the catch leaves
            // the row showing whatever it held before.
            final DeviceEntry device = devices.get(position);
            DeviceViewHolder holder = (DeviceViewHolder) viewHolder;
            holder.titleText.setText(device.ip);
            holder.manufacturerText.setText(device.manufacturerName);
            holder.macText.setText(device.mac);
            // getIdentifier returns 0 when no drawable has that name, for example for an unknown
            // manufacturerImage.
            lastImageResId = context.getResources().getIdentifier(device.manufacturerImage, "drawable", context.getPackageName());
            // 0 and any other value under 10 fall back to the drawable named "device", the same
            // name MacLookupDatabase gives unknown vendors.
            if (lastImageResId < 10) {
                int default_img_resId = context.getResources().getIdentifier("device", "drawable", context.getPackageName());
                holder.deviceImage.setImageResource(default_img_resId);
            } else {
                holder.deviceImage.setImageResource(lastImageResId);
            }
            // The stored id is the looked-up one even when the fallback image was shown, so an
            // unmatched name leaves 0 here.
            holder.imageIdText.setText(String.valueOf(lastImageResId));
            holder.deviceNameText.setText(device.deviceName);
            // A new listener is set on each bind because a recycled row must point at its new
            // device.
            holder.itemView.setOnClickListener(new DeviceItemClickListener(this, holder, device));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_devices, parent, false);
        return new DeviceViewHolder(listItem);
    }

    public DeviceListAdapter(Context c, ArrayList<DeviceEntry> list) {
        devices = list;
        context = c;
    }


    /**
     * Looks up the row's views once at creation so binds avoid repeated findViewById calls.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView manufacturerText;
        public final TextView macText;
        public final ImageView deviceImage;
        public final TextView deviceNameText;
        public final TextView imageIdText;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.dev_itm_title);
            manufacturerText = itemView.findViewById(R.id.manufacturerTextView);
            macText = itemView.findViewById(R.id.macAddressTextView);
            deviceImage = itemView.findViewById(R.id.device_img);
            deviceNameText = itemView.findViewById(R.id.deviceName);
            imageIdText = itemView.findViewById(R.id.imgID);
        }
    }
}
