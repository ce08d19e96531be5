/*
 * Link span whose click opens the service agreement page from AppConfig.
 */
package span;

import com.valberex.tomato.AppConfig;

/**
 * Opens the user agreement.
 */
public class UserAgreementSpan extends WebPageSpan {

    public UserAgreementSpan() {
        super(AppConfig.SERVICE_AGREEMENT_URL);
    }
}
