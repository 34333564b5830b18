package com.lanrito.sqkb.component.core.analysis.statistics;

import static org.junit.Assert.assertEquals;

import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;

import org.junit.Test;

public class SpidBuilderTest {

    @Test
    public void pageSpidWinsOverModelAndFallback() {
        assertEquals("12.3", SpidBuilder.newBuilder().setPageSpid("12.3").setModelSpid("4.5").setFallbackSpid("6.7").resolveValue());
    }

    @Test
    public void zeroValuesAreSkippedInOrder() {
        assertEquals("4.5", SpidBuilder.newBuilder().setPageSpid("0.0").setModelSpid("4.5").resolveValue());
        assertEquals("6.7", SpidBuilder.newBuilder().setPageSpid("0").setModelSpid("").setFallbackSpid("6.7").resolveValue());
    }

    @Test
    public void nothingUsableGivesTheDefaultSpid() {
        assertEquals("0.0", SpidBuilder.newBuilder().setFallbackSpid("0").resolveValue());
        Spid spid = SpidBuilder.newBuilder().toSpid();
        assertEquals("0", spid.getValue());
        assertEquals(0, spid.getPosition());
    }
}
