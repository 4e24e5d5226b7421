/*
 * Plain holder for one scanned device: the constructor stores its five strings as given, without
 * checks. The fields are public and not final, so any holder can change an entry in place.
 */
package model;

/**
 * One device found on the network, as the dashboard lists it.
 */
public class DeviceEntry {
    public String ip;
    public String mac;
    public String manufacturerName;
    public String manufacturerImage;
    /**
     * The scan tests expect a saved name here first, then the resolved host name, then UNKNOWN.
     */
    public String deviceName;

    public DeviceEntry(String ip, String mac, String manufacturerName, String manufacturerImage,
                       String deviceName) {
        this.ip = ip;
        this.mac = mac;
        this.manufacturerName = manufacturerName;
        this.manufacturerImage = manufacturerImage;
        this.deviceName = deviceName;
    }
}
