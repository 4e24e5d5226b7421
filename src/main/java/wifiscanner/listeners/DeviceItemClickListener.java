/*
 * Opens the detail screen for one device row by packing the device's fields into intent extras.
 * DeviceListAdapter creates one per bind, so each click carries the device and holder from the
 * latest bind.
 */
package wifiscanner.listeners;

import android.content.Intent;
import android.view.View;

import com.prilenor.apps.wifiscanner.CopyActivity;
import model.DeviceEntry;

public final class DeviceItemClickListener implements View.OnClickListener {
    public final DeviceListAdapter adapter;
    public final DeviceListAdapter.DeviceViewHolder holder;
    public final DeviceEntry device;

    public DeviceItemClickListener(
            DeviceListAdapter adapter,
            DeviceListAdapter.DeviceViewHolder holder,
            DeviceEntry device
    ) {
        this.adapter = adapter;
        this.holder = holder;
        this.device = device;
    }

    @Override
    public final void onClick(View v) {
        DeviceListAdapter adapter = this.adapter;
        DeviceListAdapter.DeviceViewHolder holder = this.holder;
        DeviceEntry device = this.device;
        Intent copyInfo = new Intent(holder.itemView.getContext(), CopyActivity.class);
        copyInfo.putExtra("name", device.deviceName);
        copyInfo.putExtra("ip", device.ip);
        copyInfo.putExtra("brand", device.manufacturerName);
        copyInfo.putExtra("mac", device.mac);
        copyInfo.putExtra("os", "Unknown");
        // This extra is the drawable resource id that the adapter wrote into the hidden text view,
        // as a decimal string, not the manufacturer image name.
        copyInfo.putExtra("image", holder.imageIdText.getText().toString());
        // The position is read at click time; RecyclerView gives NO_POSITION (-1) if the holder is
        // no longer bound.
        copyInfo.putExtra("position", holder.getAbsoluteAdapterPosition());
        // The "editing" flag goes to the private "wifiii" preferences (mode 0) before the screen
        // starts.
        adapter.context.getSharedPreferences("wifiii", 0).edit().putBoolean("editing", true).apply();
        holder.itemView.getContext().startActivity(copyInfo);
    }
}
