/*
 * Link span whose click opens the privacy agreement page from AppConfig.
 */
package span;

import com.valberex.tomato.AppConfig;

/**
 * Opens the privacy policy.
 */
public class PrivacyPolicySpan extends WebPageSpan {

    public PrivacyPolicySpan() {
        super(AppConfig.PRIVACY_AGREEMENT_URL);
    }
}
