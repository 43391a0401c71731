-- shops-service schema (MariaDB)
CREATE TABLE IF NOT EXISTS tbl_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    openid VARCHAR(64) NOT NULL,
    nickname VARCHAR(128),
    avatar VARCHAR(512),
    gender INT,
    mobile VARCHAR(32),
    invite_code VARCHAR(16),
    parent_openid VARCHAR(64),
    free_times INT NOT NULL DEFAULT 0,
    available_free_times INT NOT NULL DEFAULT 0,
    created DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_openid (openid),
    UNIQUE KEY uk_invite_code (invite_code),
    KEY idx_parent_openid (parent_openid)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_boost (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    openid VARCHAR(64) NOT NULL,
    status VARCHAR(8) NOT NULL DEFAULT 'I',
    goods_name VARCHAR(256),
    goods_price BIGINT,
    goods_image_url VARCHAR(512),
    required_amount INT NOT NULL DEFAULT 2,
    form_id VARCHAR(128),
    boost_type VARCHAR(16) NOT NULL DEFAULT 'NORMAL',
    created DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY idx_openid (openid)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_booster_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    boost_id BIGINT NOT NULL,
    booster VARCHAR(64) NOT NULL,
    created DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY idx_boost_id (boost_id),
    KEY idx_booster (booster)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_feedback (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    proposal VARCHAR(1024),
    contact_information VARCHAR(128),
    pictures VARCHAR(2048)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_tag (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    parent_id BIGINT,
    name VARCHAR(64),
    image_url VARCHAR(512),
    visible TINYINT(1),
    `order` INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    openid VARCHAR(64) NOT NULL,
    share_id BIGINT,
    share_openid VARCHAR(64),
    goods_id VARCHAR(32),
    order_sn VARCHAR(64),
    purchase_rate INT,
    share_rate INT,
    parent_rate INT,
    grandparent_rate INT,
    goods_name VARCHAR(256),
    duo_coupon_amount INT,
    goods_thumbnail_url VARCHAR(512),
    order_create_time BIGINT,
    goods_quantity INT,
    goods_price BIGINT,
    order_amount BIGINT,
    promotion_amount BIGINT,
    order_status INT,
    order_status_desc VARCHAR(64),
    custom_parameters VARCHAR(256),
    pid VARCHAR(64),
    type INT,
    order_type VARCHAR(16),
    final_price BIGINT,
    create_time DATETIME,
    modify_time DATETIME,
    KEY idx_openid (openid),
    KEY idx_create_time (create_time)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_order_detail (
    id BIGINT PRIMARY KEY,
    batch_no VARCHAR(64),
    promotion_rate BIGINT,
    order_pay_time BIGINT,
    order_group_success_time BIGINT,
    order_receive_time BIGINT,
    order_verify_time BIGINT,
    order_settle_time BIGINT,
    order_modify_at BIGINT,
    match_channel INT,
    group_id BIGINT,
    auth_duo_id BIGINT,
    zs_duo_id BIGINT,
    cps_sign VARCHAR(256),
    url_last_generate_time VARCHAR(32),
    point_time BIGINT,
    return_status INT,
    type INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_user_profit (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    openid VARCHAR(64) NOT NULL,
    order_parent_openid VARCHAR(64),
    profit_type VARCHAR(16) NOT NULL,
    profit_amount BIGINT NOT NULL,
    order_id BIGINT NOT NULL,
    order_sn VARCHAR(64),
    order_owner_openid VARCHAR(64),
    goods_id VARCHAR(32),
    order_status INT,
    create_time DATETIME,
    modify_time DATETIME,
    UNIQUE KEY uk_order_type (order_id, profit_type),
    KEY idx_openid (openid)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_user_share (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    openid VARCHAR(64) NOT NULL,
    goods_id VARCHAR(32) NOT NULL,
    create_time DATETIME,
    UNIQUE KEY uk_openid_goods (openid, goods_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_user_withdraw (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    openid VARCHAR(64) NOT NULL,
    amount BIGINT NOT NULL,
    partner_trade_no VARCHAR(64),
    pay_status VARCHAR(16) NOT NULL,
    nonce_str VARCHAR(32),
    payment_no VARCHAR(64),
    payment_time VARCHAR(32),
    err_code VARCHAR(64),
    err_code_des VARCHAR(256),
    create_time DATETIME,
    modify_time DATETIME,
    KEY idx_openid (openid)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_wechat_withdraw_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    mch_appid VARCHAR(64),
    mchid VARCHAR(32),
    nonce_str VARCHAR(32),
    partner_trade_no VARCHAR(64),
    openid VARCHAR(64),
    amount INT,
    `desc` VARCHAR(128),
    return_code VARCHAR(16),
    return_msg VARCHAR(128),
    result_code VARCHAR(16),
    err_code VARCHAR(64),
    err_code_des VARCHAR(256),
    payment_no VARCHAR(64),
    payment_time VARCHAR(32),
    create_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_favorite (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    openid VARCHAR(64) NOT NULL,
    goods_id VARCHAR(32) NOT NULL,
    create_time DATETIME,
    UNIQUE KEY uk_openid_goods (openid, goods_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_counter (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    bxm_id VARCHAR(128),
    type VARCHAR(32),
    openid VARCHAR(64),
    create_time DATETIME
) DEFAULT CHARSET = utf8mb4;
