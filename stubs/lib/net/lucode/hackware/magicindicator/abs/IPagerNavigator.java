package net.lucode.hackware.magicindicator.abs;

/** Stand-in (see MagicIndicator): what an indicator shows. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
