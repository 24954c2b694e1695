// Stand-in for the host ad SDK's constants: IS_MOCK is set by the host.
package com.sigmob.sdk.common;

public class Constants {
    public static boolean IS_MOCK = false;
}
