// Stand-in for the ad network SDK's rewarded video listener.
package mobi.oneway.export.AdListener;

public interface OWRewardedAdListener extends OWAdListener {
}
