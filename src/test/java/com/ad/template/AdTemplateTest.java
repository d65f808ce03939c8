package com.ad.template;

import static org.junit.Assert.assertSame;

import com.ad.render.RenderContext;

import org.junit.Test;

public class AdTemplateTest {
    private final AdTemplate template = new AdTemplate();

    private String forStyle(int style) {
        return template.getTemplate(new RenderContext(), 0, style);
    }

    @Test public void picksTheTemplateOfTheStyle() {
        assertSame(AdTemplate.flexTemplates[0], forStyle(3));
        assertSame(AdTemplate.flexJsonTemplates[1], forStyle(4));
        assertSame(AdTemplate.flexTemplates[0], forStyle(5));
        assertSame(AdTemplate.frameTemplates[0], forStyle(15));
        assertSame(AdTemplate.flexTemplates[0], forStyle(16));
    }

    @Test public void fallsBackToTheDefaultTemplateForAnyOtherStyle() {
        for (int style : new int[] {-1, 0, 6, 99}) {
            assertSame(AdTemplate.flexJsonTemplates[2], forStyle(style));
        }
    }
}
