package ch.valneza.disco.di.componentes;

import android.content.Context;

import ch.valneza.disco.di.modules.ApplicationModule;

import dagger.Component;

/**
 * What the application graph hands on to the activity components.
 */
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    Context context();
}
