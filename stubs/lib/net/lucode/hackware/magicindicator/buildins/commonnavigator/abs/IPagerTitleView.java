package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Stand-in (see net.lucode.hackware.magicindicator.MagicIndicator): one tab title. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
