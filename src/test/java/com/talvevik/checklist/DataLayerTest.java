package com.talvevik.checklist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	@Test
	public void sampleItemsAreCountedAndCopiedByTheAnswers() {
		ChecklistDatabase db = new ChecklistDatabase(RuntimeEnvironment.getApplication());
		assertEquals(0, db.getAllLists().size());
		assertEquals(1, db.getFirstTime());
		int all = db.countSampleItems(1, "-1", "-1", "-1", "-1", "-1", "-1");
		assertEquals(14, all);
	}
}
