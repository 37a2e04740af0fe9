/*
 * RecyclerView adapter over a list of PkgInfo that it keeps by reference, so changes to that list
 * show once the caller notifies the adapter. Each row uses the platform two-line layout. Binding
 * fills both lines and gives the row a click listener for the package at that position.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import hunter.PackageHunter;
import hunter.PkgInfo;

/**
 * One row per installed package: the app name, then the package name and version. A tap hands the
 * package name to the listener.
 */
public final class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {
    private final ArrayList<PkgInfo> packages;
    private final PackageSelectListener listener;

    public PackageAdapter(ArrayList<PkgInfo> packages, PackageHunter packageHunter, PackageSelectListener listener) {
        this.packages = packages;
        this.listener = listener;
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_2 provides the text1 and text2 views that the holder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        PkgInfo pkg = packages.get(position);
        holder.name.setText(pkg.getAppName());
        // For package com.demo.notes with version name 2.1 and code 21, this line reads
        // com.demo.notes, then a line break, then Version 2.1 (21).
        holder.details.setText(pkg.getPackageName() + "\nVersion " + pkg.getVersionName() + " (" + pkg.getVersionCode() + ")");
        // Set again on every bind, so a recycled row reports the package it shows now, not the one
        // it first held.
        holder.itemView.setOnClickListener(v -> listener.onPackageSelected(pkg.getPackageName()));
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public static final class PackageViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView details;

        PackageViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            details = itemView.findViewById(android.R.id.text2);
        }
    }
}
