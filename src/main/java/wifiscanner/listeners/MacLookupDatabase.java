/*
 * Looks up a device vendor by OUI in an SQLite database bundled as an asset and returns a
 * VendorRecord, with placeholder values when no row matches.
 */
package wifiscanner.listeners;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import model.VendorRecord;

public class MacLookupDatabase extends SQLiteAssetHelper {

    public MacLookupDatabase(Context context) {
        // Opens "maclookUp.db" at schema version 1 through SQLiteAssetHelper.
        super(context, "maclookUp.db", null, 1);
    }

    /**
     * The argument is matched by equality, so it must already be in the OUI form stored in the
     * table; only the first matching row is read, and the argument is copied into oui either way.
     */
    public VendorRecord lookupVendor(String macAddress) {
        SQLiteAssetHelper dbHandler = this;
        SQLiteDatabase sqLiteDatabase = dbHandler.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("myTableMac",
                new String[]{"companyName", "image" }," oui = ?",
                new String[]{macAddress}, null, null, null, null);
        VendorRecord manufacturer = new VendorRecord();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String name = cursor.getString(0);
            String img = cursor.getString(1);
            manufacturer.companyName = name;
            manufacturer.imageName = img;
        } else {
            // The "device" image name matches the default drawable DeviceListAdapter falls back
            // to.
            manufacturer.companyName = "<UNKNOWN>";
            manufacturer.imageName = "device";
        }
        manufacturer.oui = macAddress;
        if (cursor != null) cursor.close();
        Log.d("getManufacturer(" + macAddress + ")",
                manufacturer.toString());
        return manufacturer;
    }
}
