package com.selvoto.base.ad

/**
 * 已废弃的广告网络扩展，广告位ID由 [AdIdManager] 管理。
 *
 * @see com.selvoto.base.ad.AdIdManager
 */
@Deprecated(
    message = "已迁移到 AdIdManager，使用 Constants 中的广告位ID 或 AdIdManager.getAdIdForType() 替代",
    level = DeprecationLevel.WARNING
)
/**
 * Empty object. Existing references compile with a warning that points to AdIdManager.
 */
object AdNetExt
