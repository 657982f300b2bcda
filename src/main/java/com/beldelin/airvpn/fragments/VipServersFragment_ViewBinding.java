/*
 * Binds the VIP server list of a VipServersFragment to its layout. The constructor looks up one
 * RecyclerView in the given root view and stores it straight into the fragment's field.
 */
package com.beldelin.airvpn.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vpntaffybrowse.vpngdie.R;

public class VipServersFragment_ViewBinding implements Unbinder {
    public VipServersFragment_ViewBinding(VipServersFragment target, View source) {
        // The lookup uses the freeServersRecyclerview id, so the fragment's layout must contain a
        // RecyclerView with that id, or Butter Knife throws here.
        target.VIPServersRecyclerview = Utils.findRequiredViewAsType(source, R.id.freeServersRecyclerview, "field 'VIPServersRecyclerview'", RecyclerView.class);
    }

    /**
     * Clears nothing, so the fragment keeps its view reference after unbinding.
     */
    @Override
    public void unbind() {
    }
}
