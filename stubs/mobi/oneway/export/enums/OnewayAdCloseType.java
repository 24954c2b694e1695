// Stand-in for the ad network SDK's close type: how a video ad's playback ended.
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
    COMPLETED,
    SKIPPED
}
