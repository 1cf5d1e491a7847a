package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the AMap location SDK's client (com.amap.api:location:5.5.0 is served, but it checks its
 * key and locates through AMap's servers, outside hosts that nothing here may call). It reports the
 * device's own fix from Android's LocationManager (the last known GPS or network fix, else the next GPS
 * fix), with the address from Android's Geocoder when the option asks for one.
 */
public class AMapLocationClient {

    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private LocationListener pending;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (last != null) {
                report(last);
                return;
            }
            manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, pending = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    pending = null;
                    report(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            listener.onLocationChanged(new AMapLocation(new Location(""), 12, "缺少定位权限或定位服务"));
        }
    }

    /** Ends a locating still waiting for its fix: it reports nothing. */
    public void stopLocation() {
        if (pending != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(pending);
            pending = null;
        }
    }

    /** Stops the client for good. */
    public void onDestroy() {
        stopLocation();
    }

    private void report(Location location) {
        AMapLocation result = new AMapLocation(location, 0, "success");
        if (option.isNeedAddress()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    result.setAddress(found.get(0).getAddressLine(0));
                }
            } catch (Exception e) {
                // no address: the fix is reported without one
            }
        }
        listener.onLocationChanged(result);
    }
}
