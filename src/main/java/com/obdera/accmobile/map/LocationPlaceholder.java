package com.obdera.accmobile.map;

// 空类，没有任何成员
class LocationPlaceholder {
}
