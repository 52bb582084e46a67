/*
 * Immutable value holder for one page's index label, icon id, title, description and tag.
 * Equality, hashing and the text form are all built from those five fields.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class PageItem {
    public final String desc;
    public final int icon;
    public final String index;
    public final String tag;
    public final String title;

    public PageItem(String index, int icon, String title, String desc, String tag) {
        this.index = index;
        this.icon = icon;
        this.title = title;
        this.desc = desc;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PageItem)) return false;
        PageItem that = (PageItem) other;
        // Two items are equal only when all five fields match, and areEqual compares the strings
        // in a null-safe way.
        return Intrinsics.areEqual(this.index, that.index)
                && this.icon == that.icon
                && Intrinsics.areEqual(this.title, that.title)
                && Intrinsics.areEqual(this.desc, that.desc)
                && Intrinsics.areEqual(this.tag, that.tag);
    }

    @Override
    public final int hashCode() {
        int result = index.hashCode();
        // These steps work out to index*31^4 + icon*31^3 + title*31^2 + desc*31 + tag, using each
        // field's hash, with int overflow wrapping silently.
        result = ((result * 31) + Integer.hashCode(icon)) * 31;
        result = (result + title.hashCode()) * 31;
        result = (result + desc.hashCode()) * 31;
        result = result + tag.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Produces text of the form Page(index=..., icon=..., title=..., desc=..., tag=...).
        StringBuilder sb = new StringBuilder("Page(index=");
        sb.append(index);
        sb.append(", icon=");
        sb.append(icon);
        sb.append(", title=");
        sb.append(title);
        sb.append(", desc=");
        sb.append(desc);
        sb.append(", tag=");
        return sb.append(tag).append(")").toString();
    }
}
