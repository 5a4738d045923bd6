package com.obdera.accmobile.adapter4;

// 占位用，无意义
class EmptyPlaceholder {
}
