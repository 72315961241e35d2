// Stand-in for the item click listener of the ConvenientBanner library (not served).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
