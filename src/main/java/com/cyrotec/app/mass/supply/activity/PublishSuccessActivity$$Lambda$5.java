/*
 * Runnable that initView posts on the close button when a share id is present; running it calls
 * loadShareBrief on the held activity.
 */
package com.cyrotec.app.mass.supply.activity;

final class PublishSuccessActivity$$Lambda$5 implements Runnable {
    private final PublishSuccessActivity activity;

    private PublishSuccessActivity$$Lambda$5(PublishSuccessActivity activity) {
        this.activity = activity;
    }

    public static Runnable of(PublishSuccessActivity activity) {
        return new PublishSuccessActivity$$Lambda$5(activity);
    }

    @Override
    public void run() {
        this.activity.loadShareBrief();
    }
}
