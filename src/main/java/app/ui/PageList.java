/*
 * Read-only list of ItemBuildResult whose behavior depends on kind. Kind 0 unwraps the values of
 * the IndexedValue entries in source. Any other kind casts source to SectionPages and reads its
 * inner page list, adding two padding slots at each end when looping is on so the ends wrap
 * around. Searches accept only ItemBuildResult arguments and report a miss for anything else, and
 * both kinds take the same search path.
 */
package app.ui;

import app.norveria.ItemBuildResult;
import kotlin.collections.IndexedValue;
import pager.SectionPages;

public final class PageList extends kotlin.collections.AbstractList {
    /**
     * 0 selects the entries-backed mode. Any other value selects the SectionPages mode, which
     * needs source to be a SectionPages, or get and size throw ClassCastException.
     */
    public final int kind;
    public final ItemSource source;

    public PageList(ItemSource source, int kind) {
        super();
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-ItemBuildResult argument returns false without scanning; otherwise AbstractList
        // compares it against each element returned by get.
        boolean result = false;
        switch (this.kind) {
            case 0:
                if (obj instanceof ItemBuildResult) {
                    ItemBuildResult it = (ItemBuildResult) obj;
                    switch (this.kind) {
                        case 0:
                            result = super.contains(it);
                            break;
                        default:
                            result = super.contains(it);
                            break;
                    }
                }
                return result;
            default:
                if (obj instanceof ItemBuildResult) {
                    ItemBuildResult it = (ItemBuildResult) obj;
                    switch (this.kind) {
                        case 0:
                            result = super.contains(it);
                            break;
                        default:
                            result = super.contains(it);
                            break;
                    }
                }
                return result;
        }
    }

    public final ItemBuildResult getItem(int i) {
        switch (this.kind) {
            case 0:
                // Entry i is an IndexedValue whose value is the item, so positions follow the
                // entries list and not the stored indexes.
                return (ItemBuildResult) ((IndexedValue) this.source.entries.get(i)).getValue();
            default:
                ItemSource itemSource = this.source;
                SectionPages sectionPages = (SectionPages) itemSource;
                boolean looping = sectionPages.looping;
                PageList pageList = sectionPages.pages;
                // Without looping, positions map one to one onto the inner list.
                if (!looping) {
                    return (ItemBuildResult) pageList.get(i);
                } else {
                    // floor modulo of the index shifted back by two pages
                    int shifted = pageList.size() + i - 2;
                    // An empty inner list makes size 0 here, and the % below then throws
                    // ArithmeticException.
                    int size = pageList.size();
                    int remainder = shifted % size;
                    // The masked term adds size only when remainder is nonzero and its sign
                    // differs from size, which turns Java's truncating % into floor modulo. With 3
                    // pages, positions 0 to 6 map to pages 1, 2, 0, 1, 2, 0, 1. With 1 page,
                    // position 0 gives shifted -1 and remainder -1, and adding 1 yields page 0.
                    return (ItemBuildResult) pageList.get(remainder + (size & ((remainder ^ size) & (-remainder | remainder)) >> 31));
                }
        }
    }

    @Override
    public final Object get(int index) {
        switch (this.kind) {
            case 0:
                return getItem(index);
            default:
                return getItem(index);
        }
    }

    @Override
    public final int getSize() {
        int pagerInitialPageCount;
        switch (this.kind) {
            case 0:
                pagerInitialPageCount = this.source.entries.size();
                break;
            default:
                SectionPages sectionPages = (SectionPages) this.source;
                pagerInitialPageCount = sectionPages.pages.size();
                // Looping reports four extra positions, two before and two after the real pages,
                // matching the shift of two in getItem; 3 pages give size 7.
                if (sectionPages.looping) {
                    pagerInitialPageCount += 4;
                }
                break;
        }
        return pagerInitialPageCount;
    }

    @Override
    public final int indexOf(Object obj) {
        // Same guard as contains: other types yield -1 without a scan.
        int i = -1;
        switch (this.kind) {
            case 0:
                if (obj instanceof ItemBuildResult) {
                    ItemBuildResult it = (ItemBuildResult) obj;
                    switch (this.kind) {
                        case 0:
                            i = super.indexOf(it);
                            break;
                        default:
                            i = super.indexOf(it);
                            break;
                    }
                }
                return i;
            default:
                if (obj instanceof ItemBuildResult) {
                    ItemBuildResult it = (ItemBuildResult) obj;
                    switch (this.kind) {
                        case 0:
                            i = super.indexOf(it);
                            break;
                        default:
                            i = super.indexOf(it);
                            break;
                    }
                }
                return i;
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        // Non-ItemBuildResult arguments yield -1; any other argument is searched from the end by
        // AbstractList.
        int i = -1;
        switch (this.kind) {
            case 0:
                if (obj instanceof ItemBuildResult) {
                    ItemBuildResult it = (ItemBuildResult) obj;
                    switch (this.kind) {
                        case 0:
                            i = super.lastIndexOf(it);
                            break;
                        default:
                            i = super.lastIndexOf(it);
                            break;
                    }
                }
                return i;
            default:
                if (obj instanceof ItemBuildResult) {
                    ItemBuildResult it = (ItemBuildResult) obj;
                    switch (this.kind) {
                        case 0:
                            i = super.lastIndexOf(it);
                            break;
                        default:
                            i = super.lastIndexOf(it);
                            break;
                    }
                }
                return i;
        }
    }
}
