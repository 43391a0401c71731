// Stand-in (stubs/, see README): replaces what cannot be had here.
package com.zennerix.warcar.configure.spring;

import org.springframework.boot.context.event.ApplicationEnvironmentPreparedEvent;
import org.springframework.context.ApplicationListener;

/**
 * Stand-in for the maker's framework environment listener; the settings come from the program's
 * own application.properties, so it has nothing to add.
 */
public class SpringBootEnvironmentListener implements ApplicationListener<ApplicationEnvironmentPreparedEvent> {

    @Override
    public void onApplicationEvent(ApplicationEnvironmentPreparedEvent event) {
    }
}
