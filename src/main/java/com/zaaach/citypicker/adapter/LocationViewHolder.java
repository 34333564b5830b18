/*
 * List row for the current-location entry. bind takes a state code, switches between a permission
 * layout and a layout with location text, and wires taps on both layouts to a CityItemListener. A
 * location request can be queued with setPendingRequest and fired later by dispatchPendingRequest.
 */
package com.zaaach.citypicker.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.zaaach.citypicker.R;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.CityNameUtils;

public class LocationViewHolder extends CityListAdapter.BaseViewHolder {
    public LinearLayout locationLayout;
    public LinearLayout noPermissionLayout;
    public LinearLayout hasPermissionLayout;
    public TextView locationInfo;
    public TextView requestPermissionButton;
    private int position;
    /**
     * Set by setPendingRequest and cleared only after dispatchPendingRequest delivers it.
     */
    private boolean pendingRequest;
    private CityItemListener listener;

    public LocationViewHolder(View itemView) {
        super(itemView);
        locationLayout = itemView.findViewById(R.id.cp_list_item_location_layout);
        noPermissionLayout = itemView.findViewById(R.id.no_permission);
        hasPermissionLayout = itemView.findViewById(R.id.has_permission);
        locationInfo = itemView.findViewById(R.id.location_info);
        requestPermissionButton = itemView.findViewById(R.id.gotoRequestPermissions);
        // A new row starts on the permission layout with its request button hidden until bind
        // runs.
        showPermissionRequest();
    }

    /**
     * Same layouts as showPermissionRequest, but with the request button visible.
     */
    public void showLocationReady() {
        ViewUtils.setGone(hasPermissionLayout);
        ViewUtils.setVisible(noPermissionLayout);
        ViewUtils.setVisible(requestPermissionButton);
    }

    public void showPermissionRequest() {
        ViewUtils.setGone(hasPermissionLayout);
        ViewUtils.setVisible(noPermissionLayout);
        ViewUtils.setGone(requestPermissionButton);
    }

    /**
     * The layouts switch even when the text view is missing; an argument X makes the row read
     * 当前位置：X.
     */
    public void showLocationText(String locationText) {
        ViewUtils.setGone(noPermissionLayout);
        ViewUtils.setVisible(hasPermissionLayout);
        if (locationInfo == null) {
            return;
        }

        locationInfo.setText(String.format("当前位置：%s", locationText));
    }

    /**
     * Codes 122 and 126 show the permission layout with its button, 123 and 125 show fixed text,
     * and 124 shows the city's display name; any other code leaves the layouts as they were.
     */
    public void bind(final City city, int position) {
        this.position = position;
        switch (position) {
            case 122:
                showLocationReady();
                break;
            case 123:
                showLocationText("正在定位…");
                break;
            case 124:
                showLocationText(CityNameUtils.getDisplayName(city));
                break;
            case 125:
                showLocationText("定位失败");
                break;
            case 126:
                showLocationReady();
                break;
        }

        // Listeners are replaced on every bind and capture its arguments: at code 124 a tap
        // reports the city with position 0 and source 10, at 125 it calls onLocationAction(2), and
        // otherwise it does nothing.
        hasPermissionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == 124) {
                    if (listener != null) {
                        listener.onCityClick(0, city, 10);
                    }
                } else if (position == 125) {
                    if (listener != null) {
                        listener.onLocationAction(2);
                    }
                }
            }
        });
        // A tap on the permission layout always calls onLocationAction(1), whatever the code.
        noPermissionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLocationAction(1);
                }
            }
        });
    }

    /**
     * Fires at most once per flag set; with no listener attached, the request stays queued.
     */
    public void dispatchPendingRequest() {
        if (pendingRequest && listener != null) {
            listener.onLocationAction(1);
            pendingRequest = false;
        }
    }

    /**
     * Setters return this so they can be chained.
     */
    public LocationViewHolder setPosition(int position) {
        this.position = position;
        return this;
    }

    public LocationViewHolder setPendingRequest(boolean pendingRequest) {
        this.pendingRequest = pendingRequest;
        return this;
    }

    public LocationViewHolder setListener(CityItemListener listener) {
        this.listener = listener;
        return this;
    }
}
