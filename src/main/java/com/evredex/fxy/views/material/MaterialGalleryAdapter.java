/*
 * Pages through the given materials with one MaterialPicFragment per item. Each fragment's image
 * address is Urls.BASE_IMG followed by the item's image_url, and the page count follows the list's
 * current size.
 */
package com.evredex.fxy.views.material;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evredex.fxy.model.Material;
import com.evredex.fxy.tools.Urls;

import java.util.List;

public class MaterialGalleryAdapter extends FragmentPagerAdapter {
    private List<Material> data;

    public MaterialGalleryAdapter(FragmentManager fm, List<Material> list) {
        super(fm);
        this.data = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for that page yet, so a
        // later change to an item's image_url does not reach a page already created.
        return MaterialPicFragment.create(Urls.BASE_IMG + data.get(position).getImage_url());
    }

    @Override
    public int getCount() {
        return data.size();
    }

}
