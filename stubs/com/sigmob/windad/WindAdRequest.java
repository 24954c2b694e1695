// Stand-in for the host ad SDK's ad request; the adapters read nothing from it.
package com.sigmob.windad;

public class WindAdRequest {
}
