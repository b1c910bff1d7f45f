/*
 * Checks that a d object written with b into a JSONObject, re-parsed from text and read with
 * a(JSONObject) keeps its content string and both string fields. It also checks that a() is true
 * for that object but false for one built with no arguments or with a null Throwable.
 */
package com.umeng.analytics.a;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class dTest {

	@Test
	public void whatItWritesReadsBackTheSameAndWithoutContentItIsNotValid() throws Exception {
		d written = new d("payload");
		written.g_2 = "2024-05-06";
		written.h_2 = "07:08:09";
		JSONObject json = new JSONObject();
		written.b(json);
		d read = new d();
		// Parsing the toString() output means only what survives as JSON text reaches the reader.
		read.a(new JSONObject(json.toString()));
		assertEquals("payload", read.a);
		assertEquals("2024-05-06", read.g_2);
		assertEquals("07:08:09", read.h_2);
		assertTrue(read.a());

		assertFalse(new d().a());
		assertFalse(new d((Throwable) null).a());
	}
}
