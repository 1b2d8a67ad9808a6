// Stand-in for MagicIndicator (jitpack, not served): the line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
