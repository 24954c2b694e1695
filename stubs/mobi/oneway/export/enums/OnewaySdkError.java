// Stand-in for the ad network SDK's error kinds, reported to a listener's onSdkError.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    NOT_CONFIGURED,
    INVALID_PLACEMENT_ID
}
