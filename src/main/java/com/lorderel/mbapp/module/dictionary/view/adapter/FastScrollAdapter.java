/*
 * Keeps an array of section header items that backs the SectionIndexer lookups. prepareSections
 * must run before onSectionAdded fills the array.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.content.Context;
import android.widget.SectionIndexer;

import com.lorderel.mbapp.entity.ItemMoldataInfo;

/**
 * UpListAdapter with a section index, so the list's fast scroller can jump between the pinned
 * headers. prepareSections sizes the index; onSectionAdded fills one header into it.
 */
public class FastScrollAdapter extends UpListAdapter implements SectionIndexer {

    private ItemMoldataInfo[] sections;

    public FastScrollAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public void prepareSections(int sectionsNumber) {
        sections = new ItemMoldataInfo[sectionsNumber];
    }

    @Override
    public void onSectionAdded(ItemMoldataInfo section, int sectionPosition) {
        sections[sectionPosition] = section;
    }

    @Override
    public ItemMoldataInfo[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        // Before prepareSections, or with no sections, every section maps to the top of the list.
        if (sections == null || sections.length == 0) {
            return 0;
        }
        // Indexes past the end go to the last section: with five sections, 7 gives section 4.
        if (section >= sections.length) {
            section = sections.length - 1;
        }
        return sections[section].listPosition;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Positions past the end go to the last item. On an empty list that position is -1, which
        // is answered with section 0.
        if (position >= getCount()) {
            position = getCount() - 1;
        }
        return position < 0 ? 0 : getItem(position).sectionPosition;
    }
}
