package ch.valneza.disco.di.componentes;

import android.content.Context;

import ch.valneza.disco.di.modules.ApplicationModule;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form Dagger generates: the builder takes the module, each binding is
 * provided from it.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    private final ApplicationModule applicationModule;

    private DaggerApplicationComponent(ApplicationModule applicationModule) {
        this.applicationModule = applicationModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Context context() {
        return applicationModule.provideContext();
    }

    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            return new DaggerApplicationComponent(applicationModule);
        }
    }
}
