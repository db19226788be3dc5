/*
 * Builds the app's twelve repository and client sources in one constructor, each a ProviderFactory
 * wrapped by ScopedProvider.wrap. Every factory gets the same SessionHolder and ModuleScope plus
 * this object, so it can reach sibling sources and the component.
 */
package app.di2;

import app.di.ScopedProvider;
import app.di.ScopedSource;
import factory.ProviderFactory;

public final class AppRepositories {
    public final AppComponent component;
    public final ScopedSource apiClient;
    public final ScopedSource attestationRepository;
    public final ScopedSource authRepository;
    public final ScopedSource billingRepository;
    public final ScopedSource consentRepository;
    public final ScopedSource deviceRepository;
    public final ScopedSource inboxRepository;
    public final ScopedSource mailingRepository;
    public final ScopedSource profileRepository;
    public final ScopedSource releaseRepository;
    public final ScopedSource sessionRepository;
    public final ScopedSource subscriptionRepository;

    /**
     * The twelve factories use the indices 0 through 11 exactly once each, and the field a source
     * lands in does not follow index order: apiClient uses 0 but is assigned last. Because this is
     * passed while fields are still being assigned, any field not yet set is still null if read
     * during construction, so a factory must not read sibling fields before the constructor
     * returns. A new binding needs an unused index and its own field here.
     */
    public AppRepositories(SessionHolder sessionHolder, ModuleScope moduleScope, AppComponent appComponent) {
        this.component = appComponent;
        // the last argument selects which binding each factory builds
        this.authRepository = ScopedProvider.wrap(new ProviderFactory(sessionHolder, moduleScope, this, 1));
        this.deviceRepository = ScopedProvider.wrap(new ProviderFactory(sessionHolder, moduleScope, this, 2));
        this.subscriptionRepository = ScopedProvider.wrap(new ProviderFactory(sessionHolder, moduleScope, this, 7));
        this.billingRepository = ScopedProvider.wrap(new ProviderFactory(sessionHolder, moduleScope, this, 8));
        this.mailingRepository = ScopedProvider.wrap(new ProviderFactory(sessionHolder, moduleScope, this, 6));
        this.releaseRepository = ScopedProvider.wrap(new ProviderFactory(sessionHolder, moduleScope, this, 9));
        this.profileRepository = ScopedProvider.wrap(new ProviderFactory(sessionHolder, moduleScope, this, 5));
        this.consentRepository = ScopedProvider.wrap(new ProviderFactory(sessionHolder, moduleScope, this, 11));
        this.attestationRepository = ScopedProvider.wrap(new ProviderFactory(sessionHolder, moduleScope, this, 10));
        this.inboxRepository = ScopedProvider.wrap(new ProviderFactory(sessionHolder, moduleScope, this, 4));
        this.sessionRepository = ScopedProvider.wrap(new ProviderFactory(sessionHolder, moduleScope, this, 3));
        this.apiClient = ScopedProvider.wrap(new ProviderFactory(sessionHolder, moduleScope, this, 0));
    }
}
