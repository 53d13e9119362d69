/*
 * Holds two constant int arrays: attrIds with nine entries and baseId with one.
 */
package garbetix.bbs.zhjr;

public final class ResourceIds {
    // 这些int[]是资源id的数组
    public static final int[] attrIds={2130771969,2130771970,2130771971,2130771972,2130771973,2130771974,2130771975,2130771976,2130771977};
    public static final int[] baseId={2130771968};
}
