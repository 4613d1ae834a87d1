/*
 * Maps the server's JSON onto CustomHomeMenuModel through JsonMapperUtils.toObject, including
 * nested channel and module lists. A number is turned into a text field and an unknown field is
 * ignored. Text that is not JSON, or is empty, gives null rather than an exception.
 */
package com.mellerex.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mellerex.njb.model.CustomHomeMenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's JSON mapped onto the app's response models (JsonMapperUtils, used by every task). */
@RunWith(RobolectricTestRunner.class)
public class JsonMapperUtilsTest {

	@Test
	public void aNestedMenuAnswerMapsChannelsAndTheirModules() {
		String json = "{\"responseCode\":\"0\",\"responseDesc\":\"成功\",\"serverTime\":12,"
				+ "\"channelList\":[{\"channel\":\"农事\",\"channelName\":\"农事\",\"moduleList\":[]},"
				+ "{\"channel\":\"服务\",\"channelName\":\"服务\",\"moduleList\":["
				+ "{\"id\":7,\"no\":\"1013\",\"type\":\"1\",\"name\":\"价格信息\",\"websiteUrl\":\"\"},"
				+ "{\"id\":8,\"no\":1004,\"type\":\"3\",\"name\":\"田园相册\",\"extra\":{\"a\":1}}]}]}";
		CustomHomeMenuModel m = JsonMapperUtils.toObject(json, CustomHomeMenuModel.class);
		assertEquals("0", m.responseCode);
		assertEquals(2, m.channelList.size());
		assertEquals("服务", m.channelList.get(1).channelName);
		CustomHomeMenuModel.ModuleList album = m.channelList.get(1).moduleList.get(1);
		assertEquals(8, album.id);
		// The number 1004 arrives as the string "1004".
		assertEquals("1004", album.no); // a number where the model has text
		assertEquals("田园相册", album.name);
		assertEquals("价格信息", m.channelList.get(1).moduleList.get(0).name);
	}

	@Test
	public void textThatIsNoJsonGivesNoModel() {
		assertNull(JsonMapperUtils.toObject("<html>502 Bad Gateway</html>", CustomHomeMenuModel.class));
		// An empty body also maps to null.
		assertNull(JsonMapperUtils.toObject("", CustomHomeMenuModel.class));
	}
}
