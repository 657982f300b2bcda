/*
 * Inflates fragment_vip_servers without attaching it to the container, because the fragment
 * manager attaches the returned view itself, and then binds the annotated list field from that
 * view.
 */
package com.beldelin.airvpn.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vpntaffybrowse.vpngdie.R;

/**
 * VIP servers list on the main screen. ButterKnife.bind constructs VipServersFragment_ViewBinding,
 * which sets VIPServersRecyclerview from the layout.
 */
public class VipServersFragment extends Fragment {
    /**
     * The field name differs from the view id; when a layout lacks the id, binding throws an
     * IllegalStateException that names the field, as MainActivityTest checks.
     */
    @BindView(R.id.freeServersRecyclerview)
    RecyclerView VIPServersRecyclerview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_servers, container, false);
        // Binding must follow inflation; until then VIPServersRecyclerview stays null.
        ButterKnife.bind(this, view);
        return view;
    }
}
