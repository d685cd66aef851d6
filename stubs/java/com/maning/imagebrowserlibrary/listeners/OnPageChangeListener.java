// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary, not served by any reachable registry): only the members this app calls.
package com.maning.imagebrowserlibrary.listeners;

public interface OnPageChangeListener {
    void onPageSelected(int position);
}
