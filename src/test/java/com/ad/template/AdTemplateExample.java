package com.ad.template;

import java.util.Arrays;

import com.ad.annotation.TemplateVersion;
import com.ad.render.RenderContext;

import org.junit.Test;

/** Does the ad SDK host's part: reads the template's versions and asks it for the layout of a style. */
public class AdTemplateExample {
    @Test public void askForAStyle() {
        int style = Integer.getInteger("style", 4);
        TemplateVersion versions = AdTemplate.class.getAnnotation(TemplateVersion.class);
        System.out.println("AdTemplate versions " + Arrays.toString(versions.value()));
        System.out.println("style " + style + ":\n" + new AdTemplate().getTemplate(new RenderContext(), 0, style));
    }
}
