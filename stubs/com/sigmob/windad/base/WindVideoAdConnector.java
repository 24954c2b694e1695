// Stand-in for the host ad SDK's connector: the host implements it and hands it to each adapter.
package com.sigmob.windad.base;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdAdapterError;

public interface WindVideoAdConnector {

    void adapterDidInitSuccess(WindVideoAdAdapter adapter, ADStrategy strategy);

    void adapterDidLoadAdSuccessVideoAd(WindVideoAdAdapter adapter, ADStrategy strategy);

    void adapterDidFailToLoadVideoAd(WindVideoAdAdapter adapter, WindAdAdapterError error, ADStrategy strategy);

    void adapterDidStartPlayingVideoAd(WindVideoAdAdapter adapter, ADStrategy strategy);

    void adapterDidAdClick(WindVideoAdAdapter adapter, ADStrategy strategy);

    void adapterDidCloseVideoAd(WindVideoAdAdapter adapter, boolean isComplete, ADStrategy strategy);

    void adapterDidFailToPlayingVideoAd(WindVideoAdAdapter adapter, WindAdAdapterError error, ADStrategy strategy);
}
