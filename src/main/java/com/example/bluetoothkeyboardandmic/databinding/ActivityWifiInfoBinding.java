/*
 * Binds the activity_wifi_info layout to typed fields: a background, a back button, an ad
 * container, title and top views, and fifteen TextViews. inflate builds the view tree and hands
 * its root to bind. bind looks up twenty-one child IDs strictly in order and uses the root itself
 * as rootLy. Only when every lookup succeeds does bind build the immutable binding; otherwise it
 * throws a NullPointerException naming the first missing ID. A returned binding never holds a null
 * field. The binding only locates views and does not read or write their contents.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

/**
 * Holds twenty-two public view fields plus the private root, all final and set once by the private
 * constructor that bind calls.
 */
public final class ActivityWifiInfoBinding
implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView bg;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final RelativeLayout lyRootAd;
    /**
     * Set from the same RelativeLayout as rootView, so rootLy and getRoot() return one object.
     */
    @NonNull
    public final RelativeLayout rootLy;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;
    @NonNull
    public final LinearLayout top;
    /**
     * The fifteen tv fields that follow are all plain TextViews. This class only finds them and
     * never sets their text, so filling them in is left to whoever holds the binding.
     */
    @NonNull
    public final TextView tvBroadcastAddress;
    @NonNull
    public final TextView tvChannel;
    @NonNull
    public final TextView tvDnsServer1;
    @NonNull
    public final TextView tvDnsServer2;
    @NonNull
    public final TextView tvFrequencyBand;
    @NonNull
    public final TextView tvGateway;
    @NonNull
    public final TextView tvHostIp;
    @NonNull
    public final TextView tvIpAddress;
    @NonNull
    public final TextView tvIpAddressDevice;
    @NonNull
    public final TextView tvMacAddress;
    @NonNull
    public final TextView tvMacAddressDevice;
    @NonNull
    public final TextView tvSecurityType;
    @NonNull
    public final TextView tvSignalStrength;
    @NonNull
    public final TextView tvSsid;
    @NonNull
    public final TextView tvSubnetMask;

    /**
     * Every parameter from title1 onward except top is a TextView. Swapping two of them in bind's
     * call would still compile but would wire fields to the wrong views, so the argument order
     * must match this parameter list exactly.
     */
    private ActivityWifiInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg, @NonNull ImageView btnBack, @NonNull RelativeLayout lyRootAd, @NonNull RelativeLayout rootLy, @NonNull TextView title1, @NonNull TextView title2, @NonNull LinearLayout top, @NonNull TextView tvBroadcastAddress, @NonNull TextView tvChannel, @NonNull TextView tvDnsServer1, @NonNull TextView tvDnsServer2, @NonNull TextView tvFrequencyBand, @NonNull TextView tvGateway, @NonNull TextView tvHostIp, @NonNull TextView tvIpAddress, @NonNull TextView tvIpAddressDevice, @NonNull TextView tvMacAddress, @NonNull TextView tvMacAddressDevice, @NonNull TextView tvSecurityType, @NonNull TextView tvSignalStrength, @NonNull TextView tvSsid, @NonNull TextView tvSubnetMask) {
        this.rootView = rootView;
        this.bg = bg;
        this.btnBack = btnBack;
        this.lyRootAd = lyRootAd;
        this.rootLy = rootLy;
        this.title1 = title1;
        this.title2 = title2;
        this.top = top;
        this.tvBroadcastAddress = tvBroadcastAddress;
        this.tvChannel = tvChannel;
        this.tvDnsServer1 = tvDnsServer1;
        this.tvDnsServer2 = tvDnsServer2;
        this.tvFrequencyBand = tvFrequencyBand;
        this.tvGateway = tvGateway;
        this.tvHostIp = tvHostIp;
        this.tvIpAddress = tvIpAddress;
        this.tvIpAddressDevice = tvIpAddressDevice;
        this.tvMacAddress = tvMacAddress;
        this.tvMacAddressDevice = tvMacAddressDevice;
        this.tvSecurityType = tvSecurityType;
        this.tvSignalStrength = tvSignalStrength;
        this.tvSsid = tvSsid;
        this.tvSubnetMask = tvSubnetMask;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without container layout
        // parameters until the caller attaches getRoot().
        return ActivityWifiInfoBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWifiInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is always the layout root, even when a parent
        // is given; the parent only lends layout parameters. Attaching is done by addView below,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wifi_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityWifiInfoBinding.bind(root);
    }

    @NonNull
    public static ActivityWifiInfoBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, reported when that view is missing
        int id = R.id.bg;
        // findChildViewById returns null when no descendant of rootView has the ID. Each null ends
        // the chain and falls through to the exception at the end.
        ImageView bg = ViewBindings.findChildViewById(rootView, id);
        if (bg != null) {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.ly_root_ad;
                RelativeLayout lyRootAd = ViewBindings.findChildViewById(rootView, id);
                if (lyRootAd != null) {
                    // the root view itself is the rootLy layout
                    RelativeLayout rootLy = (RelativeLayout) rootView;
                    // rootLy comes from the root without a lookup, so it can never be the reported
                    // missing view.
                    id = R.id.title_1;
                    TextView title1 = ViewBindings.findChildViewById(rootView, id);
                    if (title1 != null) {
                        id = R.id.title_2;
                        TextView title2 = ViewBindings.findChildViewById(rootView, id);
                        if (title2 != null) {
                            id = R.id.top;
                            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
                            if (top != null) {
                                // Every remaining lookup is a TextView and all fifteen are
                                // required. A layout lacking any one of them makes bind throw,
                                // even if the views before it were found.
                                id = R.id.tv_broadcast_address;
                                TextView tvBroadcastAddress = ViewBindings.findChildViewById(rootView, id);
                                if (tvBroadcastAddress != null) {
                                    id = R.id.tv_channel;
                                    TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
                                    if (tvChannel != null) {
                                        id = R.id.tv_dns_server_1;
                                        TextView tvDnsServer1 = ViewBindings.findChildViewById(rootView, id);
                                        if (tvDnsServer1 != null) {
                                            id = R.id.tv_dns_server_2;
                                            TextView tvDnsServer2 = ViewBindings.findChildViewById(rootView, id);
                                            if (tvDnsServer2 != null) {
                                                // The lookups run in the same order as the
                                                // constructor's parameters. A missing view is
                                                // therefore reported in that order, not by position
                                                // in the layout.
                                                id = R.id.tv_frequency_band;
                                                TextView tvFrequencyBand = ViewBindings.findChildViewById(rootView, id);
                                                if (tvFrequencyBand != null) {
                                                    id = R.id.tv_gateway;
                                                    TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvGateway != null) {
                                                        id = R.id.tv_host_ip;
                                                        TextView tvHostIp = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvHostIp != null) {
                                                            id = R.id.tv_ip_address;
                                                            TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvIpAddress != null) {
                                                                // tv_ip_address_device and tv_mac_address_device are
                                                                // IDs separate from tv_ip_address and
                                                                // tv_mac_address, so the layout needs a distinct
                                                                // view for each of the four.
                                                                id = R.id.tv_ip_address_device;
                                                                TextView tvIpAddressDevice = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvIpAddressDevice != null) {
                                                                    id = R.id.tv_mac_address;
                                                                    TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvMacAddress != null) {
                                                                        id = R.id.tv_mac_address_device;
                                                                        TextView tvMacAddressDevice = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvMacAddressDevice != null) {
                                                                            id = R.id.tv_security_type;
                                                                            TextView tvSecurityType = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvSecurityType != null) {
                                                                                id = R.id.tv_signal_strength;
                                                                                TextView tvSignalStrength = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvSignalStrength != null) {
                                                                                    // Only tv_ssid and then tv_subnet_mask remain to be
                                                                                    // checked; reaching the return requires both.
                                                                                    id = R.id.tv_ssid;
                                                                                    TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvSsid != null) {
                                                                                        id = R.id.tv_subnet_mask;
                                                                                        TextView tvSubnetMask = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvSubnetMask != null) {
                                                                                            // Reached only after all twenty-one lookups succeed.
                                                                                            // The cast of rootView throws ClassCastException if
                                                                                            // the layout's root is not a RelativeLayout, and
                                                                                            // that one object fills both rootView and rootLy.
                                                                                            return new ActivityWifiInfoBinding(rootLy, bg, btnBack, lyRootAd, rootLy, title1, title2, top, tvBroadcastAddress, tvChannel, tvDnsServer1, tvDnsServer2, tvFrequencyBand, tvGateway, tvHostIp, tvIpAddress, tvIpAddressDevice, tvMacAddress, tvMacAddressDevice, tvSecurityType, tvSignalStrength, tvSsid, tvSubnetMask);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID whose lookup failed. For example, if tv_gateway is absent, bind
        // has already found the seven views through tvFrequencyBand but never searches for
        // tvHostIp or anything after it. The message ends with the resource name for tv_gateway,
        // and only that first gap is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
