/*
 * Shows the details of one network device passed in through Intent extras, next to the phone's own
 * gateway and DNS addresses read from the Wi-Fi DHCP info. It also starts the MoPub SDK, loads an
 * interstitial, and frees the banner and the interstitial in onDestroy. The copy icons and the
 * name edit control each get an ActionClickListener, told apart by the action codes 0, 1 and 2.
 */
package com.prilenor.apps.wifiscanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lightingaleapps.wifiscanner.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import wifiscanner.listeners.ActionClickListener;
import wifiscanner.listeners.AdSdkListener;

import util.NetworkUtils;

public class CopyActivity extends AppCompatActivity {

    public TextView nameText;
    public TextView nameLabel;
    public int position;
    public SharedPreferences prefs;
    public MoPubView bannerAd;
    public MoPubInterstitial interstitialAd;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = getSharedPreferences("wifiii", MODE_PRIVATE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy);

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_banner)).build();
        MoPub.initializeSdk(this, sdkConfiguration, AdSdkListener.DEFAULT);

        bannerAd = findViewById(R.id.adview);
        interstitialAd = new MoPubInterstitial(CopyActivity.this, getResources().getString(R.string.mopub_interstitial));
        interstitialAd.load();

        nameText = findViewById(R.id.name);
        TextView brand = findViewById(R.id.brand);
        TextView ip = findViewById(R.id.ip);
        TextView mac = findViewById(R.id.mac);
        TextView gate = findViewById(R.id.gate);
        TextView dns_1 = findViewById(R.id.dns_1);
        TextView dns_2 = findViewById(R.id.dns_2);
        TextView os = findViewById(R.id.os);
        ImageView ivDevice = findViewById(R.id.device_img);
        ImageView copyIp = findViewById(R.id.copy_ip);
        ImageView copyMac = findViewById(R.id.copy_mac);
        nameLabel = findViewById(R.id.textView2);
        TextView editName = findViewById(R.id.editName);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        DhcpInfo d = wifiManager.getDhcpInfo();
        // DHCP addresses come as ints, and formatIp turns each into text; ipFormated is kept so
        // this phone can be recognised among the extras below.
        String ipFormated = NetworkUtils.formatIp(d.ipAddress);
        String gateway = NetworkUtils.formatIp(d.gateway);
        String dns1 = NetworkUtils.formatIp(d.dns1);
        String dns2 = NetworkUtils.formatIp(d.dns2);

        gate.setText(gateway);
        dns_1.setText(dns1);
        dns_2.setText(dns2);

        // Once any extras are present, the ip and image extras must exist, since ip is compared
        // with equals and image is parsed as an int.
        if (getIntent().getExtras() != null) {
            nameText.setText(getIntent().getStringExtra("name"));
            nameLabel.setText(getIntent().getStringExtra("name"));
            brand.setText(getIntent().getStringExtra("brand"));
            ip.setText(getIntent().getStringExtra("ip"));
            mac.setText(getIntent().getStringExtra("mac"));

            if (!getIntent().getStringExtra("ip").equals(ipFormated))
                os.setText(getIntent().getStringExtra("os"));
            else
                os.setText("Android");

            // The image extra carries a drawable resource id as decimal text, and a non-numeric
            // value throws NumberFormatException.
            ivDevice.setImageResource(Integer.parseInt(getIntent().getStringExtra("image")));

            // Falls back to DEFAULT_VALUE, 0, when no position extra was sent.
            position = getIntent().getIntExtra("position", DEFAULT_VALUE);
        }

        copyIp.setOnClickListener(new ActionClickListener(this, ip, 0));

        copyMac.setOnClickListener(new ActionClickListener(this, mac, 1));

        editName.setOnClickListener(new ActionClickListener(this, mac, 2));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bannerAd.destroy();
        interstitialAd.destroy();
    }
}
