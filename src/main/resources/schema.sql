CREATE TABLE IF NOT EXISTS uc_account (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    account_id VARCHAR(64),
    account_no VARCHAR(64),
    login_name VARCHAR(64),
    related_mobile_number VARCHAR(32),
    email VARCHAR(128),
    user_id VARCHAR(64),
    app_code VARCHAR(64),
    user_type SMALLINT,
    status SMALLINT,
    is_active SMALLINT
);
