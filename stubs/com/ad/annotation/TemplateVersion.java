// Stand-in for the ad SDK's template host type (not served by any registry): the versions a
// template class declares, kept at run time for the host that reads them.
package com.ad.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TemplateVersion {
    int[] value();
}
