/*
 * Selects a product tag in a ProductLayout when its view is clicked, calling setSelectedTagId only
 * when that tag is not already selected.
 */
package com.briletec.widget;

import android.view.View;

import com.briletec.entity.ProductTagEntity;

class ProductTagClickListener implements View.OnClickListener {
    final ProductLayout layout;
    final ProductTagEntity tag;

    ProductTagClickListener(ProductLayout productLayout, ProductTagEntity productTagEntity) {
        layout = productLayout;
        tag = productTagEntity;
    }

    @Override
    public void onClick(View view) {
        // The numeric id is compared as text, so id 7 matches a selectedTagId of "7" and a null
        // selectedTagId never matches.
        String id = String.valueOf(this.tag.getId());
        if(!id.equals(layout.selectedTagId)){
            layout.setSelectedTagId(id);
        }
    }
}
